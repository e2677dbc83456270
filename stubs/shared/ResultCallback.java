// Stand-in for androidx's activity result callback.
package shared;

public interface ResultCallback {
}
