/*
 * Stand-in for the B4A runtime's AbsObjectWrapper: a wrapper that holds one Android or Java
 * object. Written from the project's callers.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    /**
     * Gives null when nothing is held, whereas B4A's getObject throws, asking that the object be
     * initialized first.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts o into the given wrapper and returns the wrapper. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
        wrapper.setObject(o);
        return wrapper;
    }

    /** Two wrappers are equal when they hold the same object. */
    @Override
    public boolean equals(Object other) {
        if (other instanceof AbsObjectWrapper)
            other = ((AbsObjectWrapper<?>) other).getObject();
        return object == null ? other == null : object.equals(other);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
    }
}
