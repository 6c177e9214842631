// Stand-in for the AndroidX webkit boundary interface of WebSettings: the dark-mode settings the web screen sets.
package org.chromium.support_lib_boundary;

/**
 * Only the two dark-mode setters of the larger real interface.
 */
public interface WebSettingsBoundaryInterface {
    void setAlgorithmicDarkeningAllowed(boolean allow);

    void setForceDark(int forceDarkMode);
}
