package repository

/**
 * The live stream state of the stream being watched; LiveStreamViewModel takes it and works with
 * its implementation, LiveStreamRepositoryImpl.
 */
interface LiveStreamRepository
