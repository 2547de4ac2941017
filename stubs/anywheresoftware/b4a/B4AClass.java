/*
 * Stand-in for the B4A runtime's B4AClass: the base of the project's class modules.
 * Written from the project's callers.
 */
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The activity BA of the module this instance belongs to, else its own BA. */
        public BA getActivityBA() {
            BA a = ba == null ? null : ba.getActivityBA();
            return a != null ? a : ba;
        }
    }
}
