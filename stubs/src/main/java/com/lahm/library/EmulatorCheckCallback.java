package com.lahm.library;

/**
 * Stand-in for EasyProtector's callback (com.lahm.library.EmulatorCheckCallback): told what
 * gave the emulator away.
 */
public interface EmulatorCheckCallback {
    void findEmulator(String emulatorName);
}
