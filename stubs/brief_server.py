"""Stand-in for the brief server, which can't be had here: it answers the app's sneak and canvas calls
from the git repository it runs in. Each path gets its change area by a plain rule on the path, and the
change is told as one story, a chapter for each top-level folder.

Run inside a git repository: python3 PATH/stubs/brief_server.py [PORT]   (default 8080, on 127.0.0.1)
"""
import json
import subprocess
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

AREAS = [
    (lambda p: "test" in p, "test"),
    (lambda p: p.endswith(".md"), "docs"),
    (lambda p: "generated" in p, "generated"),
    (lambda p: p.endswith(".proto") or "api/" in p, "contract"),
    (lambda p: p.endswith(".sql"), "data"),
    (lambda p: "Dockerfile" in p, "infra"),
    (lambda p: p.endswith((".yml", ".yaml", ".properties", ".toml", ".xml")), "config"),
    (lambda p: p.endswith((".ts", ".js", ".css", ".html")), "frontend"),
    (lambda p: p.endswith(".sh"), "tooling"),
]


def git(*args):
    return subprocess.run(["git", *args], check=True, capture_output=True, text=True).stdout.splitlines()


def area(path):
    return next((name for rule, name in AREAS if rule(path)), "backend")


def sneak(base, head):
    chapters, skim, skip = {}, [], []
    for row in git("diff", "--name-status", base, head):
        fields = row.split("\t")
        status, path = fields[0], fields[-1]
        file = {"path": path, "area": area(path)}
        if status == "D":
            skip.append(file)
        elif file["area"] in ("docs", "generated"):
            skim.append(file)
        else:
            chapter = chapters.setdefault(path.split("/")[0] if "/" in path else "", {"files": [], "tests": []})
            chapter["tests" if file["area"] == "test" else "files"].append(file)
    return {"stories": [{"chapters": list(chapters.values())}], "skim": skim, "skip": skip}


def canvas(base, head):
    return {"summary": "\n".join(git("log", "--format=%s", f"{base}..{head}"))}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        answer = {"/sneak": sneak, "/canvas": canvas}.get(url.path)
        try:
            body, code = json.dumps(answer(query["base"], query["head"])).encode(), 200
        except Exception as error:
            body, code = str(error).encode(), 404 if answer is None else 400
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
