package com.lahm.library;

// Stand-in for EasyProtector's callback: told what gave the emulator away.
public interface EmulatorCheckCallback {
    void findEmulator(String emulatorName);
}
