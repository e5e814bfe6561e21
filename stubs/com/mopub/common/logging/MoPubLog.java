package com.mopub.common.logging;

/**
 * Stand-in for MoPub's logger (com.mopub.common.logging.MoPubLog), which can't be had here: only
 * the log levels the configuration takes.
 */
public class MoPubLog {
  public enum LogLevel {
    DEBUG
  }
}
