/*
 * Implements MeasurementService by passing every call unchanged to a wrapped MeasurementService.
 * Each override forwards its arguments in the same order and returns the delegate's result
 * directly, with no caching, checks or conversion. The delegate is fixed at construction and
 * cannot be swapped later, so behaviour depends entirely on the instance supplied.
 */
package measurement;

import android.os.Bundle;

import measurementapi.MeasurementService;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ForwardingService extends ServiceBase {
    public final MeasurementService delegate;

    public ForwardingService(MeasurementService measurementService) {
        // A null service fails here with a NullPointerException whose message is "null reference",
        // so no method ever forwards to null.
        Objects.requireNonNull(measurementService, "null reference");
        this.delegate = measurementService;
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String propertyFilter) {
        return delegate.getConditionalUserProperties(origin, propertyFilter);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final Map<String, Object> getUserProperties(String origin, String propertyFilter, boolean includeInternalUserProperties) {
        // The internal-properties flag is forwarded as given; filtering is left entirely to the
        // delegate.
        return delegate.getUserProperties(origin, propertyFilter, includeInternalUserProperties);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final void logEvent(String eventAppId, String eventName, Bundle eventParams) {
        delegate.logEvent(eventAppId, eventName, eventParams);
    }

    @Override
    public final void clearConditionalUserProperty(String conditionalUserPropertyName) {
        delegate.clearConditionalUserProperty(conditionalUserPropertyName);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String conditionalUserPropertyName, Bundle conditionalUserPropertyValue) {
        delegate.setConditionalUserProperty(origin, conditionalUserPropertyName, conditionalUserPropertyValue);
    }

    @Override
    public final void setUserId(String userId) {
        delegate.setUserId(userId);
    }

    @Override
    public final long getCurrentTimeMillis() {
        return delegate.getCurrentTimeMillis();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return delegate.getGmpAppId();
    }
}
