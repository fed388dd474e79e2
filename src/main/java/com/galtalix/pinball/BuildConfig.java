package com.galtalix.pinball;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
