/*
 * Holds one block's particle emitter settings and counts ticks while the block state's
 * class_2741.field_12484 property is true. Every tickDelay counted ticks it sends particleCount
 * particles through the class_3218 level. The particle id is resolved from its string on each
 * emission, with class_2398.field_11240 as the fallback when it cannot be used. Setters clamp
 * numbers to FieldBoundsConfig bounds, refuse a fixed set of particle ids, then mark the entity
 * changed and push a block update. The same fields are written to and read back from a class_2487
 * tag under matching keys, and the screen opened through ExtendedScreenHandlerFactory receives
 * this entity and its position.
 */
package com.cytevia.particleemitter.blockentity;

import com.cytevia.particleemitter.ModRegistry;
import com.cytevia.particleemitter.config.FieldBoundsConfig;
import com.cytevia.particleemitter.menu.ParticleEmitterMenu;

import java.util.Set;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ParticleEmitterBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory {
    
    /**
     * Ids that setParticleType refuses by exact string match, leaving the previous value in place;
     * loading from a tag does not consult this set.
     */
    private static final Set<String> BLACKLISTED_PARTICLES = Set.of(
        "minecraft:block",
        "minecraft:block_marker", 
        "minecraft:dust",
        "minecraft:falling_dust"
    );
    
    /**
     * Defaults for a new emitter: a spawn point 0.5 from the block position on each axis, a sizeY
     * of 0.1, one particle per emission and 20 counted ticks between emissions.
     */
    private String particleType = "minecraft:flame";
    private float offsetX = 0.5f;
    private float offsetY = 0.5f;
    private float offsetZ = 0.5f;
    private float sizeX = 0.0f;
    private float sizeY = 0.1f;
    private float sizeZ = 0.0f;
    private int particleCount = 1;
    private int tickDelay = 20;
    
    /**
     * Ticks counted since the last emission; it is neither written to nor read from the tag, so
     * after a reload counting restarts at 0.
     */
    private int currentTick = 0;

    public ParticleEmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModRegistry.PARTICLE_EMITTER_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Counts only when field_9236 is false, so the cast of level to class_3218 below happens only
     * on that side, and only while the state's class_2741.field_12484 property is true.
     */
    public void tick(class_1937 level, class_2338 pos, class_2680 state) {
        if (level.field_9236) return;
        
        if (state.method_11654(class_2741.field_12484)) {
            currentTick++;
            
            // The >= test means a tickDelay of 0 or 1 emits on every counted tick, and lowering
            // tickDelay below the current count emits on the next tick. Example: with tickDelay
            // 20, ticks 1 to 19 only count, and tick 20 emits and resets the count to 0.
            if (currentTick >= tickDelay) {
                currentTick = 0;
                spawnParticles((class_3218) level, pos);
            }
        }
    }

    private void spawnParticles(class_3218 level, class_2338 pos) {
        class_2394 particle = getParticleFromString(particleType);
        
        if (particle != null) {
            for (int i = 0; i < particleCount; i++) {
                // Each particle gets its own jitter of (draw - 0.5) * 0.5 per axis: a draw of 0.9
                // gives +0.2 and a draw of 0.1 gives -0.2. With the block at x 10, offsetX 0.5 and
                // a draw of 0.9, the particle is placed at x 10.7.
                double randomX = (level.field_9229.method_43058() - 0.5) * 0.5;
                double randomY = (level.field_9229.method_43058() - 0.5) * 0.5;
                double randomZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                
                // One call per loop pass with a count of 1, so particleCount passes give that many
                // separately jittered particles; sizeX, sizeY and sizeZ go in as the next three
                // arguments and 0.0 as the last.
                level.method_14199(
                    particle,
                    pos.method_10263() + offsetX + randomX,
                    pos.method_10264() + offsetY + randomY,
                    pos.method_10260() + offsetZ + randomZ,
                    1,
                    sizeX,
                    sizeY,
                    sizeZ,
                    0.0
                );
            }
        }
    }

    /**
     * Parses the id into a class_2960 and looks it up in class_7923.field_41180. The result is
     * returned cast to class_2394 only when it is non-null and its method_10298() is non-null. A
     * parse error, a failed cast or any other exception inside the try leads to the
     * class_2398.field_11240 fallback, as does a lookup that fails either null test.
     */
    private class_2394 getParticleFromString(String particleId) {
        try {
            class_2960 location = new class_2960(particleId);
            class_2396<?> particleType = class_7923.field_41180.method_10223(location);
            
            if (particleType != null && particleType.method_10298() != null) {
                return (class_2394) particleType;
            }
        } catch (Exception e) {
            // Invalid id or unusable particle type: fall back to flame below
        }
        
        return class_2398.field_11240;
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        // Keys written here must match those read in method_11014; currentTick is not written.
        tag.method_10582("ParticleType", particleType);
        tag.method_10548("OffsetX", offsetX);
        tag.method_10548("OffsetY", offsetY);
        tag.method_10548("OffsetZ", offsetZ);
        tag.method_10548("SizeX", sizeX);
        tag.method_10548("SizeY", sizeY);
        tag.method_10548("SizeZ", sizeZ);
        tag.method_10569("ParticleCount", particleCount);
        tag.method_10569("TickDelay", tickDelay);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Values are assigned as stored, without the blacklist check or the FieldBoundsConfig
        // clamps that the setters apply.
        particleType = tag.method_10558("ParticleType");
        offsetX = tag.method_10583("OffsetX");
        offsetY = tag.method_10583("OffsetY");
        offsetZ = tag.method_10583("OffsetZ");
        sizeX = tag.method_10583("SizeX");
        sizeY = tag.method_10583("SizeY");
        sizeZ = tag.method_10583("SizeZ");
        particleCount = tag.method_10550("ParticleCount");
        tickDelay = tag.method_10550("TickDelay");
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return this.method_38244();
    }

    // Screen handler implementation
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.particleemitter.particle_emitter");
    }

    @Override
    public @Nullable class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
        return new ParticleEmitterMenu(id, inventory, this);
    }

    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        // Writes the block position from method_11016 into the extra data Fabric sends when this
        // screen opens.
        buf.method_10807(this.method_11016());
    }

    // Getters and setters
    public String getParticleType() {
        return particleType;
    }

    /**
     * A null id makes the Set.of contains call throw NullPointerException before anything changes.
     */
    public void setParticleType(String particleType) {
        // Check against blacklist
        if (!BLACKLISTED_PARTICLES.contains(particleType)) {
            this.particleType = particleType;
            markDirtyAndSync();
        }
        // If blacklisted, keep the current particle type
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        // Bounds come from FieldBoundsConfig.getConfig() on each call rather than being held here,
        // and the clamped value is stored instead of the argument. The other numeric setters
        // follow the same pattern, using clampInt for the two int fields.
        this.offsetX = FieldBoundsConfig.clamp(offsetX, FieldBoundsConfig.getConfig().particleEmitter.offsetX);
        markDirtyAndSync();
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = FieldBoundsConfig.clamp(offsetY, FieldBoundsConfig.getConfig().particleEmitter.offsetY);
        markDirtyAndSync();
    }

    public float getOffsetZ() {
        return offsetZ;
    }

    public void setOffsetZ(float offsetZ) {
        this.offsetZ = FieldBoundsConfig.clamp(offsetZ, FieldBoundsConfig.getConfig().particleEmitter.offsetZ);
        markDirtyAndSync();
    }

    public float getSizeX() {
        return sizeX;
    }

    public void setSizeX(float sizeX) {
        this.sizeX = FieldBoundsConfig.clamp(sizeX, FieldBoundsConfig.getConfig().particleEmitter.sizeX);
        markDirtyAndSync();
    }

    public float getSizeY() {
        return sizeY;
    }

    public void setSizeY(float sizeY) {
        this.sizeY = FieldBoundsConfig.clamp(sizeY, FieldBoundsConfig.getConfig().particleEmitter.sizeY);
        markDirtyAndSync();
    }

    public float getSizeZ() {
        return sizeZ;
    }

    public void setSizeZ(float sizeZ) {
        this.sizeZ = FieldBoundsConfig.clamp(sizeZ, FieldBoundsConfig.getConfig().particleEmitter.sizeZ);
        markDirtyAndSync();
    }

    public int getParticleCount() {
        return particleCount;
    }

    public void setParticleCount(int particleCount) {
        // If the configured bounds allow a count of 0 or less, the loop in spawnParticles makes no
        // passes and emissions send nothing.
        this.particleCount = FieldBoundsConfig.clampInt(particleCount, FieldBoundsConfig.getConfig().particleEmitter.particleCount);
        markDirtyAndSync();
    }

    public int getTickDelay() {
        return tickDelay;
    }

    public void setTickDelay(int tickDelay) {
        // Changes only how many counted ticks pass between emissions; currentTick is left as it
        // is.
        this.tickDelay = FieldBoundsConfig.clampInt(tickDelay, FieldBoundsConfig.getConfig().particleEmitter.tickDelay);
        markDirtyAndSync();
    }

    /**
     * Always marks the entity changed through method_5431. It then sends a block update that
     * passes the current state as both the old and the new state, with flags 3. That second step
     * is skipped while the entity has no level or when the level's field_9236 is set, so setters
     * called in those cases only mark the entity changed.
     */
    private void markDirtyAndSync() {
        this.method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.method_11016(), this.method_11010(), this.method_11010(), 3);
        }
    }
}
