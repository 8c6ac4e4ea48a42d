package com.galtetec.interactivesdk.gamecallback;

/**
 * The game's result callback that GameConfig holds.
 */
public interface GameResultsInterFace {
}
