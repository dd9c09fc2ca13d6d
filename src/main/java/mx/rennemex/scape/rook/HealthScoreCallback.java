/*
 * Callback pair that receives either a list of score results or the failure that stopped them.
 */
package mx.rennemex.scape.rook;

import java.util.List;

public interface HealthScoreCallback {
    void onSuccess(List<ScoreData> scores);
    void onFailure(Throwable e);
}
