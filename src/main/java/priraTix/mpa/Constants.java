package priraTix.mpa;

/**
 * Implemented by d; d uses none of its constants.
 */
interface Constants {

}
