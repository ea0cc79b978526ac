package com.selvezo.testsupport;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a test's activities and destroys them when the test ends, so that no activity left
 * alive answers a later test's events.
 */
public final class Activities extends ExternalResource {
    private final List<ActivityController<?>> built = new ArrayList<>();

    public <T extends Activity> ActivityController<T> build(Class<T> type) {
        return build(type, null);
    }

    public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        return controller;
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : built) controller.close();
    }
}
