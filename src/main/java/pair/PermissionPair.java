package pair;

/** A permission name and whether it is granted (kotlin.Pair is final, so this is its own class). */
public final class PermissionPair {
    private final Object permission;
    private final Object granted;

    public PermissionPair(Object permission, Object granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public Object getPermission() {
        return permission;
    }

    public Object getGranted() {
        return granted;
    }

    @Override
    public String toString() {
        return "(" + permission + ", " + granted + ")";
    }
}
