/*
 * Groups static helpers of three kinds: accessibility-node searches that recycle the nodes they
 * drop, Kotlin type-descriptor helpers for rebuilding types and testing classifiers, and small
 * list, range and number utilities. The node searches run one platform lookup per query string and
 * merge the hits into one list that the caller then owns. The type helpers chain:
 * replaceArgumentsDefault fills defaults from a mask and calls replaceArguments logic that, for
 * flexible types, rebuilds both bounds through withArguments. isSpecialClassType and
 * isInlineClassType call each other, unfolding type aliases until a non-alias classifier decides
 * the answer.
 */
package accessibility;

import android.content.pm.ApplicationInfo;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import kotlin.NoWhenBranchMatchedException;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeAliasUtils;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

import kotlin.jvm.functions.Function1;

public class AccessibilityUtilsKt {
    public static com.github.gzuliyujiang.oaid.impl.OAIDProvider oaidProvider;

    /**
     * Skips null entries but keeps their order; an all-null or empty array yields an empty,
     * mutable ArrayList.
     */
    public static final <T> List<T> listOfNotNull(T... elements) {
        List<T> destination = new ArrayList<T>();
        int length = elements.length;
        int i = 0;
        while (i < length) {
            T element = elements[i];
            i++;
            if (element != null) {
                destination.add(element);
            }
        }
        return destination;
    }

    /**
     * Picks an int uniformly from the inclusive range without overflowing the exclusive upper
     * bound passed to nextInt.
     */
    public static final int nextIntInRange(Random random, IntRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Cannot get random in empty range: ", range));
        }
        // For a normal range such as 3..7, last+1 (8) fits in an int, so nextInt(3, 8) covers 3 to
        // 7.
        if (range.last < Integer.MAX_VALUE) {
            return random.nextInt(range.first, range.last + 1);
        }
        // When last is Integer.MAX_VALUE, last+1 would overflow, so the window is shifted down by
        // one and the result back up: for 5..MAX_VALUE, nextInt(4, MAX_VALUE)+1 gives 5 to
        // MAX_VALUE.
        if (range.first > Integer.MIN_VALUE) {
            return random.nextInt(range.first - 1, range.last) + 1;
        }
        // Only the full range MIN_VALUE..MAX_VALUE reaches here, and plain nextInt() already
        // covers every int.
        return random.nextInt();
    }

    /**
     * Rethrows Errors and RuntimeExceptions as they are; any checked throwable falls through and
     * the method returns normally, so the caller must still handle it.
     */
    public static void throwIfUnchecked(Throwable throwable) {
        if (Error.class.isInstance(throwable)) {
            throw ((Error) Error.class.cast(throwable));
        } else if (RuntimeException.class.isInstance(throwable)) {
            throw ((RuntimeException) RuntimeException.class.cast(throwable));
        }
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public static KotlinType replaceArgumentsDefault(KotlinType type, List list, Annotations annotations, List list2, int mask) {
        // Example: mask 5 takes the arguments from the type and reuses them for the upper bound,
        // while the annotations passed in are kept.
        if ((mask & 1) != 0) {
            list = type.getArguments();
        }
        if ((mask & 2) != 0) {
            annotations = type.getAnnotations();
        }
        if ((mask & 4) != 0) {
            list2 = list;
        }
        Intrinsics.checkNotNullParameter(list, "newArguments");
        Intrinsics.checkNotNullParameter(annotations, "newAnnotations");
        Intrinsics.checkNotNullParameter(list2, "newArgumentsForUpperBound");
        // Identity comparisons: the type is returned unchanged only when the arguments are empty
        // or the very same list, and the annotations are the very same object.
        if (list.isEmpty() || list == type.getArguments()) {
            if (annotations == type.getAnnotations()) {
                return type;
            }
        }
        UnwrappedType asSimpleType = type.unwrap();
        // A flexible type gets both bounds rebuilt with the same annotations, the lower bound from
        // list and the upper bound from list2.
        if (asSimpleType instanceof FlexibleType) {
            FlexibleType flexibleType = (FlexibleType) asSimpleType;
            return KotlinTypeFactory.flexibleType(withArguments(flexibleType.lowerBound, list, annotations), withArguments(flexibleType.upperBound, list2, annotations));
        } else if (asSimpleType instanceof SimpleType) {
            return withArguments((SimpleType) asSimpleType, list, annotations);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A local classifier counts as special unless its fully qualified name is Any's; the cast
     * assumes such a classifier is a ClassDescriptor. Other types fall back to isInlineClassType,
     * which recurses back here on the alias's expanded type.
     */
    public static final boolean isSpecialClassType(KotlinType type) {
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier != null && DescriptorUtils.isLocal(classifier) && !Intrinsics.areEqual(TypeUtils.getFqName((ClassDescriptor) classifier), StandardNames.ANY_FQ_NAME)) {
            return true;
        }
        return isInlineClassType(type);
    }

    /**
     * Throws IllegalStateException when the unwrapped type is not simple, such as a flexible type.
     */
    public static final SimpleType asSimpleType(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedType unwrapped = type.unwrap();
        SimpleType simpleType = unwrapped instanceof SimpleType ? (SimpleType) unwrapped : null;
        if (simpleType != null) {
            return simpleType;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("This is should be simple type: ", type).toString());
    }

    /**
     * Example: coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0; the lower bound
     * is tested first.
     */
    public static int coerceIn(int x, int minimumValue, int maximumValue) {
        if (x < minimumValue) {
            return minimumValue;
        }
        return x > maximumValue ? maximumValue : x;
    }

    /**
     * Each text gets its own lookup, so a node matching two texts appears twice in the result.
     */
    public static final List<AccessibilityNodeInfo> findNodesByTexts(AccessibilityNodeInfo accessibilityNodeInfo, List<String> texts, boolean exactMatch) {
        Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "<this>");
        Intrinsics.checkNotNullParameter(texts, "texts");
        ArrayList result = new ArrayList();
        for (String text : texts) {
            List<AccessibilityNodeInfo> nodes = accessibilityNodeInfo.findAccessibilityNodeInfosByText(text);
            // Exact matching keeps only nodes whose text equals the query; the rest are recycled
            // here because they never reach the caller.
            if (exactMatch) {
                Intrinsics.checkNotNullExpressionValue(nodes, "nodes");
                ArrayList matched = new ArrayList();
                ArrayList unmatched = new ArrayList();
                for (Object candidate : nodes) {
                    if (Intrinsics.areEqual((Object) ((AccessibilityNodeInfo) candidate).getText(), (Object) text)) {
                        matched.add(candidate);
                    } else {
                        unmatched.add(candidate);
                    }
                }
                nodes = matched;
                for (Object unmatchedNode : unmatched) {
                    ((AccessibilityNodeInfo) unmatchedNode).recycle();
                }
            }
            Intrinsics.checkNotNullExpressionValue(nodes, "if (exactMatch) {\n      \u2026 matched\n    } else nodes");
            CollectionsKt.addAll(result, nodes);
        }
        return result;
    }

    /**
     * Results for each id are appended in the order of viewIds; an id with no match adds nothing.
     */
    public static final List<AccessibilityNodeInfo> findNodesByViewIds(AccessibilityNodeInfo accessibilityNodeInfo, List<String> viewIds) {
        Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "<this>");
        Intrinsics.checkNotNullParameter(viewIds, "viewIds");
        ArrayList result = new ArrayList();
        for (String viewId : viewIds) {
            List<AccessibilityNodeInfo> nodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId(viewId);
            Intrinsics.checkNotNullExpressionValue(nodes, "findAccessibilityNodeInfosByViewId(it)");
            CollectionsKt.addAll(result, nodes);
        }
        return result;
    }

    /**
     * An empty collection gives 0..-1, which is an empty range.
     */
    public static final IntRange getIndices(Collection<?> collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return new IntRange(0, collection.size() - 1);
    }

    /**
     * Returns -1 for an empty list.
     */
    public static final <T> int getLastIndex(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Keeps the first node the predicate accepts and recycles every other node, later matches
     * included; the predicate still runs on each node. Returns null when none matches or the list
     * is empty.
     */
    public static final AccessibilityNodeInfo findNodeMatching(List<? extends AccessibilityNodeInfo> nodeInfos, Function1<? super AccessibilityNodeInfo, Boolean> isOwn) {
        AccessibilityNodeInfo ownAccessibilityNodeInfo = null;
        for (AccessibilityNodeInfo accessibilityNodeInfo : nodeInfos) {
            if (isOwn.invoke(accessibilityNodeInfo).booleanValue() && ownAccessibilityNodeInfo == null) {
                ownAccessibilityNodeInfo = accessibilityNodeInfo;
            } else {
                accessibilityNodeInfo.recycle();
            }
        }
        return ownAccessibilityNodeInfo;
    }

    /**
     * A final class that is an enum class is not counted as effectively final.
     */
    public static final boolean isEffectivelyFinal(ClassDescriptor classDescriptor) {
        return (classDescriptor.getModality() == Modality.FINAL) && classDescriptor.getKind() != ClassKind.ENUM_CLASS;
    }

    public static final boolean isTopLevelDeclaration(TypeParameterDescriptor typeParameterDescriptor) {
        Intrinsics.checkNotNullParameter(typeParameterDescriptor, "<this>");
        return typeParameterDescriptor.getContainingDeclaration() == null;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * True when either flag bit 1 or flag bit 128 is set.
     */
    public static final boolean isSystemApp(ApplicationInfo applicationInfo) {
        Intrinsics.checkNotNullParameter(applicationInfo, "<this>");
        return !((applicationInfo.flags & 1) == 0 && (applicationInfo.flags & 128) == 0);
    }

    /**
     * Only a type alias can be inline here; the alias is expanded and checked again by
     * isSpecialClassType, so nested aliases unfold until a non-alias type decides.
     */
    public static final boolean isInlineClassType(KotlinType kotlinType) {
        TypeAliasDescriptor typeAliasDescriptor;
        ClassifierDescriptor declarationDescriptor = kotlinType.getConstructor().getDeclarationDescriptor();
        if (declarationDescriptor instanceof TypeAliasDescriptor) {
            typeAliasDescriptor = (TypeAliasDescriptor) declarationDescriptor;
        }
        else
        {
            typeAliasDescriptor = null;
        }


        if (typeAliasDescriptor == null) {
            return false;
        }
        return isSpecialClassType(TypeAliasUtils.expandedType(typeAliasDescriptor));
    }

    /**
     * An empty array maps to the shared EmptyList instance rather than a new list.
     */
    public static final <T> List<T> listOfElements(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static final <T> List<T> listOfNullable(T element) {
        return element != null ? singletonListOf(element) : EmptyList.INSTANCE;
    }

    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    /**
     * Zero elements become the shared EmptyList, one element a new singleton list, and larger
     * lists are returned as the same object.
     */
    public static final <T> List<T> normalizeList(List<? extends T> list) {
        int sizeNormalized = list.size();
        if (sizeNormalized == 0) {
            return EmptyList.INSTANCE;
        }
        if (sizeNormalized != 1) {
            return (List<T>) list;
        }
        return singletonListOf(list.get(0));
    }

    /**
     * With no new arguments only the annotations can change, so the constructor's own arguments
     * are kept; otherwise a new simple type is built with the given constructor, arguments and
     * nullability.
     */
    public static final SimpleType withArguments(SimpleType simpleType, List<? extends TypeProjection> list, Annotations annotations) {
        Intrinsics.checkNotNullParameter(simpleType, "<this>");
        Intrinsics.checkNotNullParameter(list, "newArguments");
        Intrinsics.checkNotNullParameter(annotations, "newAnnotations");
        if (list.isEmpty() && annotations == simpleType.getAnnotations()) {
            return simpleType;
        }
        if (list.isEmpty()) {
            return simpleType.replaceAnnotations(annotations);
        }
        return KotlinTypeFactory.simpleType$default(annotations, simpleType.getConstructor(), list, simpleType.isMarkedNullable(), null, 16);
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public static SimpleType withArgumentsDefault(SimpleType simpleType, List list, Annotations annotations, int i2) {
        if ((i2 & 1) != 0) {
            list = simpleType.getArguments();
        }
        if ((i2 & 2) != 0) {
            annotations = simpleType.getAnnotations();
        }
        return withArguments(simpleType, list, annotations);
    }


    /**
     * Reads numberOfBytes bytes into an int in the given byte order and throws IOException if the
     * stream ends early.
     */
    public static int readIntFromStream(InputStream stream, int numberOfBytes, boolean bigEndian) throws IOException {
        int ret = 0;

        for (int i = 0; i < numberOfBytes; i++) {
            int temp = stream.read();

            if (temp == -1)
                throw new IOException("no more bytes");

            if (!bigEndian) {
                // Little-endian: byte i lands at bit i*8, so bytes 0x12, 0x34 give 0x3412.
                ret |= (temp & 0xFF) << (i * 8);
            } else {
                // Big-endian: earlier bytes move left, so bytes 0x12, 0x34 give 0x1234.
                ret <<= 8;
                ret |= (temp & 0xFF);
            }

        }

        return ret;
    }

}
