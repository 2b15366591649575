// Small working replacement for the FragNav library (com.ncapdevi:frag-nav), which Maven Central
// doesn't serve: own code written from the app's calls, with only the members it uses.
package com.ncapdevi.fragnav

import androidx.annotation.AnimRes

/** How one fragment transaction is committed: transition, custom animations, state loss. */
class FragNavTransactionOptions private constructor(builder: Builder) {
    val transition: Int = builder.transition
    @AnimRes val enterAnimation: Int = builder.enterAnimation
    @AnimRes val exitAnimation: Int = builder.exitAnimation
    @AnimRes val popEnterAnimation: Int = builder.popEnterAnimation
    @AnimRes val popExitAnimation: Int = builder.popExitAnimation
    val allowStateLoss: Boolean = builder.allowStateLoss

    class Builder {
        internal var transition = 0
        internal var enterAnimation = 0
        internal var exitAnimation = 0
        internal var popEnterAnimation = 0
        internal var popExitAnimation = 0
        internal var allowStateLoss = false

        fun transition(transition: Int): Builder = apply { this.transition = transition }

        fun customAnimations(@AnimRes enter: Int, @AnimRes exit: Int, @AnimRes popEnter: Int, @AnimRes popExit: Int): Builder =
            apply {
                enterAnimation = enter
                exitAnimation = exit
                popEnterAnimation = popEnter
                popExitAnimation = popExit
            }

        fun allowStateLoss(allow: Boolean): Builder = apply { allowStateLoss = allow }

        fun build(): FragNavTransactionOptions = FragNavTransactionOptions(this)
    }
}
