package de.evlavo.cdand.model.mapper;

/**
 * Describes a model mapper to map from type I to type O
 *
 * @param <I> input
 * @param <O> output
 */
public interface ModelMapper<I, O> {

    /**
     * Maps the given input model to output model
     *
     * @param input is the input repr. e.g. ContactAO
     * @return the output model e.g. RemoteContact
     */
    O map(final I input);
}
