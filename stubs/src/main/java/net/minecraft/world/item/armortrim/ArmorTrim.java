// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item.armortrim;

import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

// A trim is the stack tag "Trim": {material:"minecraft:gold", pattern:"minecraft:coast"}.
public class ArmorTrim {
    private final ResourceLocation material;
    private final ResourceLocation pattern;

    public ArmorTrim(ResourceLocation material, ResourceLocation pattern) {
        this.material = material;
        this.pattern = pattern;
    }

    /**
     * The registries argument is ignored in this stub, so any ids in the tag become a trim; the
     * game resolves material and pattern through the registries and gives empty for unknown ones.
     */
    public static Optional<ArmorTrim> m_266285_(RegistryAccess registries, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_("Trim", Tag.TAG_COMPOUND)) {
            return Optional.empty();
        }
        CompoundTag trim = tag.m_128469_("Trim");
        return Optional.of(new ArmorTrim(new ResourceLocation(trim.m_128461_("material")), new ResourceLocation(trim.m_128461_("pattern"))));
    }

    // The same material as the armor uses its darker palette.
    private String suffix(ArmorMaterial armor) {
        return material.m_135815_() + (material.m_135815_().equals(armor.m_6082_()) ? "_darker" : "");
    }

    public ResourceLocation m_267774_(ArmorMaterial armor) {
        return new ResourceLocation(pattern.m_135827_(), "trims/models/armor/" + pattern.m_135815_() + "_leggings_" + suffix(armor));
    }

    public ResourceLocation m_267606_(ArmorMaterial armor) {
        return new ResourceLocation(pattern.m_135827_(), "trims/models/armor/" + pattern.m_135815_() + "_" + suffix(armor));
    }
}
