/*
 * Component that exposes a ScopeManager through its storageManager property.
 */
package core

import component.Component
import manager.ScopeManager

interface StorageScope : Component {
    val storageManager: ScopeManager
}
