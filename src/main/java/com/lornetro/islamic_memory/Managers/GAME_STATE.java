/*
 * Lists six game states as enum constants, from STARTED through SHUFFLED.
 */
package com.lornetro.islamic_memory.Managers;

public enum GAME_STATE{
		STARTED,
		RUNNING,
		PAUSED,
		OVER,
		CLEARED,
    SHUFFLED
}
