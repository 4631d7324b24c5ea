package com.altatix.brief

import com.altatix.codereview.briefing.ChangeArea

/**
 * The order a change is read in: the contract, then the core behind it, then configuration and
 * infrastructure, then the callers, then tests, then tooling, docs and generated files last.
 */
public enum class ReadingLayer(
    /** Stable id of the layer. */
    public val id: String,
    public val title: String,
    public val kicker: String,
    /** Which change areas read as this layer, in reading order. An unlisted area sorts below the layer's own areas. */
    private val areas: List<ChangeArea>
) {
    /**
     * Declaration order is the reading order, since lines sort by ordinal. Here rank("contract")
     * is 0, rank("data") 1 and any other area 2, so API files come before schema files.
     */
    CONTRACT(
        id = "contract",
        title = "The contract",
        kicker = "What other code and other systems rely on: the API's shapes and the data's schema.",
        areas = listOf(ChangeArea.CONTRACT, ChangeArea.DATA)
    ),

    /**
     * Areas that no layer lists land here and rank 1, so they sort after backend files.
     */
    CORE(
        id = "core",
        title = "The core",
        kicker = "The behavior behind the contract.",
        areas = listOf(ChangeArea.BACKEND)
    ),

    CONFIG(
        id = "config",
        title = "Configuration and infrastructure",
        kicker = "Settings, dependencies and what the code is deployed on.",
        areas = listOf(ChangeArea.CONFIG, ChangeArea.INFRA)
    ),

    CALLERS(
        id = "callers",
        title = "The callers",
        kicker = "The frontend that drives the code above.",
        areas = listOf(ChangeArea.FRONTEND)
    ),

    /**
     * The test area reads here, and LineKind also maps it to TEST.
     */
    TESTS(
        id = "tests",
        title = "Tests",
        kicker = "What checks the code above. Each file says which change it checks.",
        areas = listOf(ChangeArea.TEST)
    ),

    TOOLING(
        id = "tooling",
        title = "Tooling",
        kicker = "Scripts and checks around the code.",
        areas = listOf(ChangeArea.TOOLING)
    ),

    DOCS(
        id = "docs",
        title = "Documentation",
        kicker = "What is written about the code.",
        areas = listOf(ChangeArea.DOCS)
    ),

    GENERATED(
        id = "generated",
        title = "Generated files",
        kicker = "Written by a tool: read what they are made from instead.",
        areas = listOf(ChangeArea.GENERATED)
    );

    /** Where an area sorts inside the layer. An area the layer does not list sorts below its own. */
    public fun rank(area: String): Int =
        areas.indexOfFirst { it.id == area }.let { if (it >= 0) it else areas.size }

    /**
     * The first layer listing the area wins, so an area listed by two layers reads as the earlier
     * one.
     */
    public companion object {
        /** Which layer an area reads as; an area no layer lists defaults to the core. */
        public fun layerOfArea(area: String): ReadingLayer =
            entries.firstOrNull { layer -> layer.areas.any { it.id == area } } ?: CORE
    }
}
