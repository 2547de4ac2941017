/*
 * Stand-in for the B4A runtime's B4AActivity marker: implemented by the project's activities.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
