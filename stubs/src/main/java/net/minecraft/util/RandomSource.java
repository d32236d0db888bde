// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    int m_188503_(int bound);

    double m_188500_();

    static RandomSource m_216327_() {
        return new JavaRandom(new Random());
    }

    static RandomSource m_216335_(long seed) {
        return new JavaRandom(new Random(seed));
    }

    final class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(Random random) {
            this.random = random;
        }

        public float m_188501_() {
            return random.nextFloat();
        }

        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        public double m_188500_() {
            return random.nextDouble();
        }
    }
}
