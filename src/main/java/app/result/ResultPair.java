/*
 * Immutable holder that pairs a ResultCallback with a ResultContract in public final fields.
 */
package app.result;

import shared.ResultCallback;

import core.ResultContract;

public final class ResultPair {
  public final ResultCallback first;
  public final ResultContract second;

  public ResultPair(ResultCallback first, ResultContract second) {
    this.first = first;
    this.second = second;
  }

}
