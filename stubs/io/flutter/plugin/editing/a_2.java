// Stand-in for a Flutter embedding interface in io.flutter.plugin.editing that AudioSinkBridge implements;
// none of its methods is overridden there.
package io.flutter.plugin.editing;

public interface a_2 {
}
