/*
 * Presents only the elements of a backing set that pass a predicate, without copying them. Reads
 * such as size, isEmpty, contains, iterator and toArray scan the backing collection on each call
 * and apply the predicate. Writes go through to the backing collection, and add and addAll reject
 * failing elements with IllegalArgumentException. Most overridden Set methods delegate to a named
 * helper, so changes to the backing set show at once and changes here alter it.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * A view of a set that only contains the elements matching a predicate.
 *
 * @param <E> element type
 */
public class FilteredSet<E> extends AbstractCollection<E> implements Set<E>
{
	public final Collection<E> unfiltered;
	public final Predicate<? super E> predicate;

	public FilteredSet(Set<E> unfiltered, Predicate<? super E> predicate)
	{
		this.unfiltered = unfiltered;
		this.predicate = predicate;
	}
	
	/**
	 * Fails with an exception rather than returning false, so nothing can be added through the
	 * view that the view would not show; otherwise the result is the backing collection's add
	 * result.
	 */
	public boolean addChecked(E element)
	{
		if (predicate.apply(element))
		{
			return unfiltered.add(element);
		}
		throw new IllegalArgumentException();
	}

	@Override
	public boolean add(E element)
	{
		return addChecked(element);
	}

	@Override
	public boolean addAll(Collection<? extends E> coll)
	{
		return addAllChecked(coll);
	}

	public boolean addAllChecked(Collection<? extends E> collection)
	{
		// Every element is checked before anything is added, so one failing element leaves the
		// backing collection unchanged.
		for (E element : collection)
		{
			if (!predicate.apply(element))
			{
				throw new IllegalArgumentException();
			}
		}
		return unfiltered.addAll(collection);
	}

	@Override
	public void clear()
	{
		// Clearing the view removes only the elements that pass the predicate; the others stay in
		// the backing collection.
		retainMatching();
	}

	/**
	 * Removes every element matching the predicate from the backing collection.
	 */
	public void retainMatching()
	{
		Iterable<E> itE = unfiltered;
		// Random-access lists compact the kept elements to the front with set and cut the tail
		// once, which avoids repeated shifting removes; e.g. [a,b,c,d] with a and c matching
		// becomes [b,d,c,d] and then [b,d].
		if (itE instanceof RandomAccess && itE instanceof List)
		{
			List<E> list = (List<E>) itE;
			int toRetain = 0;
			for (int i = 0; i < list.size(); i++)
			{
				E e = list.get(i);
				if (!predicate.apply(e))
				{
					if (i > toRetain)
					{
						try
						{
							list.set(toRetain, e);
						}
						catch (UnsupportedOperationException uoe)
						{
							// set is not possible: remove the matching elements one by one
							int current = list.size();
							// When set is refused, positions toRetain..i-1 hold only matching
							// elements. Matching elements after i are removed from the end
							// backward so earlier indices stay valid, then that block is removed;
							// e.g. [a,b,c] with a and c matching ends as [b].
							while (--current > i)
							{
								if (predicate.apply(list.get(current)))
								{
									list.remove(current);
								}
							}
							while (--i >= toRetain)
							{
								list.remove(i);
							}
							return;
						}
						catch (IllegalArgumentException iae)
						{
							// set is not possible: remove the matching elements one by one
							int current = list.size();
							while (--current > i)
							{
								if (predicate.apply(list.get(current)))
								{
									list.remove(current);
								}
							}
							while (--i >= toRetain)
							{
								list.remove(i);
							}
							return;
						}
					}
					toRetain++;
				}
			}
			list.subList(toRetain, list.size()).clear();
		}
		else
		{
			// Other collections need an iterator that supports remove.
			Iterator<E> it = itE.iterator();
			while (it.hasNext())
			{
				E e = it.next();
				if (predicate.apply(e))
				{
					it.remove();
				}
			}
		}
	}

	@Override
	public boolean contains(Object object)
	{
		return containsChecked(object);
	}
	
	@Override
	public boolean containsAll(Collection<?> coll)
	{
		return containsAllMatching(coll);
	}

	public boolean containsChecked(Object element)
	{
		boolean result = false;
		try
		{
			result = unfiltered.contains(element);
		}
		catch (ClassCastException | NullPointerException e)
		{
			// The backing collection rejects this type or null.
		}
		if (result)
		{
			// The unchecked cast is reached only after the backing collection reports the element,
			// and the element must also pass the predicate to count.
			return predicate.apply((E) element);
		}
		return false;
	}

	public boolean containsAllMatching(Collection<?> collection)
	{
		// Goes through contains, so each element must be in the backing collection and pass the
		// predicate; an empty argument gives true.
		for (Object o : collection)
		{
			if (!contains(o))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(Object object)
	{
		return CodecsUtil.equalsImpl(this, object);
	}

	@Override
	public boolean isEmpty()
	{
		return hasNoElements();
	}
	
	public boolean hasNoElements()
	{
		// Stops at the first passing element, so it can finish sooner than a full count.
		Iterator<E> itE = unfiltered.iterator();
		Predicate<? super E> predicateE = predicate;
		if (predicateE == null)
			throw new NullPointerException("predicate");
		boolean result = false;
		while (itE.hasNext())
		{
			E e = itE.next();
			if (predicateE.apply(e))
			{
				result = true;
				break;
			}
		}
		return !result;
	}

	@Override
	public Iterator<E> iterator()
	{
		return filteredIterator();
	}
	
	public Iterator<E> filteredIterator()
	{
		return new FilteredIterator<E>(unfiltered.iterator(), predicate);
	}

	public boolean removeMatching(Object object)
	{
		// An element that fails the predicate is never removed, even when the backing collection
		// holds it.
		return containsChecked(object) && unfiltered.remove(object);
	}

	@Override
	public int hashCode()
	{
		return CodecsUtil.hashCodeImpl(this);
	}
	
	@Override
	public boolean remove(Object object)
	{
		return removeMatching(object);
	}

	public boolean removeAllMatching(Collection<?> collection)
	{
		Iterator<E> it = unfiltered.iterator();
		boolean result = false;
		while (it.hasNext())
		{
			E e = it.next();
			// Only elements that pass the predicate are candidates; non-matching ones stay
			// whatever the argument holds.
			if (predicate.apply(e) && collection.contains(e))
			{
				it.remove();
				result = true;
			}
		}
		return result;
	}
	
	@Override
	public boolean removeAll(Collection<?> coll)
	{
		return removeAllMatching(coll);
	}

	public boolean retainAllMatching(Collection<?> collection)
	{
		Iterator<E> it = unfiltered.iterator();
		boolean result = false;
		while (it.hasNext())
		{
			E e = it.next();
			// Non-matching elements are kept even when absent from the argument, since the view
			// does not show them.
			if (predicate.apply(e) && !collection.contains(e))
			{
				it.remove();
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean retainAll(Collection<?> coll)
	{
		return retainAllMatching(coll);
	}

	@Override
	public int size()
	{
		return countMatching();
	}
	
	public int countMatching()
	{
		// Counted afresh by a full scan on each call, so size takes time linear in the backing
		// collection.
		int result = 0;
		for (E e : unfiltered)
		{
			if (predicate.apply(e))
			{
				result++;
			}
		}
		return result;
	}

	public Object[] toFilteredArray()
	{
		Iterator<E> it = (FilteredIterator<E>) filteredIterator();
		ArrayList<E> result = new ArrayList<E>();
		while (it.hasNext())
		{
			result.add(it.next());
		}
		return result.toArray();
	}

	/**
	 * Follows ArrayList.toArray(T[]): the given array is filled if it is large enough, otherwise a
	 * new array of its runtime type is returned.
	 */
	public <T> T[] toFilteredTypedArray(T[] array)
	{
		Iterator it = (FilteredIterator<E>) filteredIterator();
		ArrayList result = new ArrayList();
		while (it.hasNext())
		{
			result.add(it.next());
		}
		return (T[]) result.toArray(array);
	}

	@Override
	public Object[] toArray()
	{
		return toFilteredArray();
	}
	
	@Override
	public <T> T[] toArray(T[] array)
	{
		return toFilteredTypedArray(array);
	}
}
