/*
 * Wraps a list of hot tag strings in a Lombok data class with accessors and a one-argument
 * constructor.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @className: HotTagEntity
 */
@Data
@AllArgsConstructor
public class HotTagEntity {
    private List<String> hotTagList;
}
