/*
 * Declares lookups into a scope of declarations: members filtered by kind and by name, and a
 * single classifier resolved by name with a lookup location. The nested defaults helper fills in a
 * kind filter and a name filter from a mask, then passes both to filterMembers.
 */
package scope;

import java.util.Collection;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface MemberScope {

    final class MemberScopeDefaults {
        // Each bit set in the mask replaces the matching argument with its default value.
        public static Collection collectMembers(MemberScope scope, DescriptorKindFilter kindFilter, Function1 nameFilter, int mask, Object unused) {
            if ((mask & 1) != 0) {
                kindFilter = DescriptorKindFilter.ALL;
            }
            if ((mask & 2) != 0) {
                Objects.requireNonNull(ScopeFilters.Companion);
                nameFilter = ScopeFilters$Companion$AllNames.INSTANCE;
            }
            return scope.filterMembers(kindFilter, nameFilter);
        }
    }

    /**
     * Returns the declarations that pass both the kind filter and the name predicate.
     */
    Collection<DeclarationDescriptor> filterMembers(DescriptorKindFilter descriptorKindFilter, Function1<? super Name, Boolean> nameFilter);

    ClassifierDescriptor resolveClassifier(Name name, LookupLocation lookupLocation);
}
