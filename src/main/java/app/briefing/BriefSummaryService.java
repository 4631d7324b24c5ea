package app.briefing;

import com.altatix.client.response.BriefSummaryResponse;

import kotlin.coroutines.Continuation;

/**
 * Fetches a brief summary as a suspending call.
 */
public interface BriefSummaryService {
  /**
   * Returns the response, or COROUTINE_SUSPENDED and later resumes completion with it.
   */
  public abstract Object fetchBriefSummary(String base, String head,
  Continuation<? super BriefSummaryResponse> completion);
}
