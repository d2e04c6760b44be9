/*
 * Supplies a fixed, built-in list of fuel types that FuelTypesTool falls back on when no list has
 * been fetched or stored, so lookups and sorting still have data. Each entry carries an id, a sort
 * position, a type key, a display name and a price range. Entries with a base type are variants
 * that areFuelTypesRelated links to their base by type key.
 */
package de.cyrilin.localtops.tools;

import com.google.common.collect.ImmutableList;

import de.cyrilin.localtops.client.model.FuelType;

public class FuelTypesFallback {

    /**
     * Twenty entries with unique type keys, which matters because getFuelByTypeName builds an
     * ImmutableMap from them and Guava rejects duplicate keys. Ids run 1 to 20, but sortIndex
     * differs, so sortFuelTypes puts diesel (sortIndex 1) before super (2), and premium_diesel (7)
     * before premium_superplus (8). The eleven entries with ids 7 to 17 name superplus or diesel
     * as base type. The other nine have none and are what getTopLevelFuelTypesList keeps. Being
     * one constant object, it lets the reference check in getFuelByTypeName reuse its map across
     * calls.
     */
    public final static ImmutableList<FuelType> fallbackFuelTypes = ImmutableList.<FuelType>builder()
            .add(new FuelType.Modifiable().id(1).sortIndex(2).type("super").name("Super").minPrice(1.25).maxPrice(1.8))
            .add(new FuelType.Modifiable().id(2).sortIndex(3).type("supere10").name("Super E10").minPrice(1.25).maxPrice(1.8))
            .add(new FuelType.Modifiable().id(3).sortIndex(4).type("superplus").name("Super plus").minPrice(1.3).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(4).sortIndex(1).type("diesel").name("Diesel").minPrice(1.2).maxPrice(1.6))
            .add(new FuelType.Modifiable().id(5).sortIndex(5).type("erdgas").name("Erdgas").minPrice(.75).maxPrice(1.3))
            .add(new FuelType.Modifiable().id(6).sortIndex(6).type("autogas").name("Autogas").minPrice(.5).maxPrice(1.))
            .add(new FuelType.Modifiable().id(7).sortIndex(8).type("premium_superplus").name("Premium Super plus").baseType("superplus").minPrice(1.3).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(8).sortIndex(7).type("premium_diesel").name("Premium Diesel").baseType("diesel").minPrice(1.2).maxPrice(1.7))
            .add(new FuelType.Modifiable().id(9).sortIndex(9).type("esso_super_plus").name("Super plus").baseType("superplus").minPrice(1.3).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(10).sortIndex(10).type("aral_ultimate_diesel").name("Ultimate Diesel").baseType("diesel").minPrice(1.2).maxPrice(1.7))
            .add(new FuelType.Modifiable().id(11).sortIndex(11).type("aral_ultimate_102").name("Ultimate 102").baseType("superplus").minPrice(1.3).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(12).sortIndex(12).type("omv_maxmotion_diesel").name("Maxmotion Diesel").baseType("diesel").minPrice(1.2).maxPrice(1.7))
            .add(new FuelType.Modifiable().id(13).sortIndex(13).type("total_excellium_diesel").name("Excellium Diesel").baseType("diesel").minPrice(1.2).maxPrice(1.7))
            .add(new FuelType.Modifiable().id(14).sortIndex(14).type("total_excellium_superplus").name("Excellium Super plus").baseType("superplus").minPrice(1.3).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(15).sortIndex(16).type("shell_vpower_racing").name("V-Power Racing").baseType("superplus").minPrice(1.3).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(16).sortIndex(15).type("shell_vpower_diesel").name("V-Power Diesel").baseType("diesel").minPrice(1.2).maxPrice(1.7))
            .add(new FuelType.Modifiable().id(17).sortIndex(17).type("omv_maxmotion_super_100").name("Maxmotion Super 100").baseType("superplus").minPrice(1.2).maxPrice(1.9))
            .add(new FuelType.Modifiable().id(18).sortIndex(18).type("diesel_bio").name("Bio-Diesel").minPrice(1.).maxPrice(1.6))
            .add(new FuelType.Modifiable().id(19).sortIndex(19).type("diesel_lkw").name("LKW Diesel").minPrice(1.).maxPrice(1.6))
            .add(new FuelType.Modifiable().id(20).sortIndex(20).type("adblue").name("AdBlue").minPrice(.5).maxPrice(2.))
            .build();
}
