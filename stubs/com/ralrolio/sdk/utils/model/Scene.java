// Stand-in for the com.ralrolio.sdk placement scene.
package com.ralrolio.sdk.utils.model;

public class Scene {
    public Scene(String name) {
    }
}
