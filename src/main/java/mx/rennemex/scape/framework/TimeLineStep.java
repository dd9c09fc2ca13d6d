/*
 * Immutable value holding one timeline step's title and its active and finished flags. All three
 * are set once in the constructor and are only read through getters. The two flags are
 * independent, so a step can have both set or neither.
 */
package mx.rennemex.scape.framework;

public class TimeLineStep {

    private final String title;
    private final boolean active;
    private final boolean finished;

    public TimeLineStep(String title, boolean active, boolean finished) {
        this.title = title;
        this.active = active;
        this.finished = finished;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFinished() {
        return finished;
    }
}
