// Stand-in for React Native's ReleaseLevel: only the level that this app sets.
package com.facebook.react.common

enum class ReleaseLevel { STABLE }
