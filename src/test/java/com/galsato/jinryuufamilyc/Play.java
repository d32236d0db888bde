package com.galsato.jinryuufamilyc;

import host.ExampleHost;

// Drives the example host as a player would: one command a line, returns all that was printed.
public final class Play {
    public final ExampleHost host = new ExampleHost();

    public String run(String... lines) {
        StringBuilder out = new StringBuilder();
        // Each line's output is appended in order; no lines at all gives an empty string.
        for (String line : lines) out.append(host.run(line));
        return out.toString();
    }
}
