/*
 * Declares one no-argument method, so a lambda can implement it.
 */
package lib.filter.common.util;

public interface SaveCallback {
    void callback();
}
