/*
 * Registers the Android synthetic view extensions with the Kotlin compiler by calling the stock
 * registrar's companion helper directly, instead of going through that registrar.
 */
package com.velrebex.kae;

import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.com.intellij.mock.MockProject;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/** Registers the synthetic view extensions without the removal error of the stock registrar. */
@SuppressWarnings("deprecation")
public class QuietAndroidComponentRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, false, project);
    }

    @Override
    public boolean getSupportsK2() {
        // Returning false marks this registrar as unsupported by the K2 compiler frontend.
        return false;
    }
}
