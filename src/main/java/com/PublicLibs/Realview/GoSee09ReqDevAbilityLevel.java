package com.PublicLibs.Realview;

/** Asks the device for its ability level (operation 109, read); the answer is a GoSee09DevAbilityLevel. */
public class GoSee09ReqDevAbilityLevel extends GoSee09DevJson<Object> {
}
