/*
 * Pairs a key with a supplier of string maps under the RepositoryProvider type; it only stores the
 * two values.
 */
package http;

import hd.a_2;

import java.util.Map;

import provider.RepositoryProvider;

public final class HeaderSupplier implements RepositoryProvider {

    public final a_2<Map<String, String>> valuesSupplier;

    public final String key;


    public HeaderSupplier (String key, a_2<? extends Map<String, String>> valuesSupplier) {
        this.key = key;
        this.valuesSupplier = (a_2<Map<String, String>>) valuesSupplier;
    }

}
