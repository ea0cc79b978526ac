package com.selvezo.basemodule.utils;

/**
 * Declares no members and has no behavior of its own.
 */
public final class UpdateUtils$$ExternalSyntheticBackport0 {}
