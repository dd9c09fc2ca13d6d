/*
 * Callback interface with one method; implementers decide what nextTab does.
 */
package mx.rennemex.scape.Book;

public interface BookFlowListener {
    void nextTab();
}
