/*
 * Lists three game modes as enum constants: FIRST, SECOND and THIRD.
 */
package com.lornetro.islamic_memory.Managers;

public enum GAME_MODE {
        FIRST,
        SECOND,
        THIRD
}
