/*
 * Callback that runs when the toolbar's navigation button is clicked.
 */
package appUtil;

public interface BaseBarNavigation {
    void navigationToDo();
}
