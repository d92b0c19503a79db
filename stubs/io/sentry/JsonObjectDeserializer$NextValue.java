// Stand-in for the crash-reporting SDK's JsonObjectDeserializer.NextValue.
package io.sentry;

public interface JsonObjectDeserializer$NextValue {
    Object nextValue();
}
