// Stand-in for com.facebook.react.bridge.WritableMap of React Native (the JS host cannot run here). The project only
// names the type (a parameter of an unused FaceModule method), so it has no members.
package com.facebook.react.bridge;

public interface WritableMap {
}
