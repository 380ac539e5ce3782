package g.a.b.a;

/** Stand-in for the meeting recorder's permission result listener (the maker's, not served). */
public interface w {
    void onSuccess();
}
