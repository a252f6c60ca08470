// Stands in for dueeeke's com.dueeeke.videoplayer.exo.ExoMediaPlayer: only the type argument of AudioView here, as nothing is decoded.
package com.dueeeke.videoplayer.exo;

public class ExoMediaPlayer {
}
