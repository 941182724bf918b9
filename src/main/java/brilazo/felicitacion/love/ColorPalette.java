package brilazo.felicitacion.love;

/**
 * Hex colours without the '#', which ColorAdapter adds.
 */
public class ColorPalette {
    /**
     * The order here is the order of the colour strip. PhotoPathTest checks the entry at index 2.
     */
    public static String[] colors = {
            "FFFFFF", "000000", "E53935", "D81B60", "8E24AA", "1E88E5", "43A047", "FDD835", "FB8C00"
    };
}
