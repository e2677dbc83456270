// Stand-in for androidx's activity result contract.
package core;

public abstract class ResultContract {
}
