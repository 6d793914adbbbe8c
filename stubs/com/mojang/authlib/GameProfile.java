package com.mojang.authlib;

// Stand-in for authlib's GameProfile.
public record GameProfile(String name) {
    public String getName() { return name; }
}
