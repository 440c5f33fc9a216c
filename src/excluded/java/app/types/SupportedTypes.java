/*
 * Builds the set of top-level class references for six KnownNames entries once, when the class
 * loads. The LinkedHashSet keeps the listed order and drops duplicates.
 */
package app.types;

import knownnames.KnownNames;

import listfactory.ListFactory;

import java.util.LinkedHashSet;
import java.util.Set;

import naming.ClassReference;
import naming.QualifiedName;

public final class SupportedTypes {

	public static final Set<ClassReference> types;

	static {
		final Iterable<QualifiedName> names = ListFactory.listOf(new QualifiedName[]{KnownNames.METADATA, KnownNames.NOT_NULL, KnownNames.NULLABLE, KnownNames.TARGET, KnownNames.RETENTION, KnownNames.DOCUMENTED});
		final Set<ClassReference> destination = new LinkedHashSet<ClassReference>();
		for (final QualifiedName item : names) {
			final ClassReference classReference = ClassReference.topLevel(item);
			destination.add(classReference);
		}
		types = destination;
	}

	public static final SupportedTypes INSTANCE = null;
}
