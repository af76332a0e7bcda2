// Stand-in for the playback event listener of an outside video player library that no registry
// here serves. The stand-in player plays nothing, so it reports no events.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Declares no methods, unlike the library's interface, which has one for each playback event.
 */
public interface VideoAllCallBack {
}
