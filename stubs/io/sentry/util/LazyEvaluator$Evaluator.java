// Stand-in for the crash-reporting SDK's LazyEvaluator.Evaluator.
package io.sentry.util;

public interface LazyEvaluator$Evaluator {
    Object evaluate();
}
